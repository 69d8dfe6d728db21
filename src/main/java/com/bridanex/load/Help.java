/*
 * Declares an empty public class with no fields or methods.
 */
package com.bridanex.load;

public class Help {
}
