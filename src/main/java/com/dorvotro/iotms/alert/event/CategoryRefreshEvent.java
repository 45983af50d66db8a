package com.dorvotro.iotms.alert.event;

/**
 * Asks the alert lists to reload. Posted sticky; AlertFragment removes it when its view goes.
 */
public class CategoryRefreshEvent {
}
