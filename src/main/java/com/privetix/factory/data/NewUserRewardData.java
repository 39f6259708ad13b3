/*
 * An empty data class with no fields or methods.
 */
package com.privetix.factory.data;

public class NewUserRewardData {
}
