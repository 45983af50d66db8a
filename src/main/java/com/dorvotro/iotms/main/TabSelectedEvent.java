package com.dorvotro.iotms.main;

/**
 * Posted when the tab already shown is tapped again.
 */
public class TabSelectedEvent {
    public int position;

    public TabSelectedEvent(int position) {
        this.position = position;
    }
}
