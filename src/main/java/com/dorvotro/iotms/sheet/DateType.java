/*
 * Granularity of a report date, with a numeric value sent in requests.
 */
package com.dorvotro.iotms.sheet;

public enum  DateType {
	YEAR(3),
	MONTH(2),
	DAY(1),
	UNKNOWN(0);

	private final  int mValue;

	private DateType(int mValue){
		this.mValue=mValue;
	}
	public  int getValue(){
		return mValue;
	}
}
