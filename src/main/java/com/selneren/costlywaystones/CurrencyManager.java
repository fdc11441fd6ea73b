/*
 * Declares an empty public class with no fields or methods.
 */
package com.selneren.costlywaystones;

public class CurrencyManager {
}
