package com.dorvotro.iotms.select;

/**
 * An item the search lists show and filter by its search content.
 */
public interface SearchData {
    String getSearchContent();
}
