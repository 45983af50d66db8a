package com.dorvotro.iotms.protocol;

import java.io.Serializable;

/**
 * App configuration kept by ApiConfig and cached by DbBizService.
 */
public class RspConfig implements Serializable {
}
