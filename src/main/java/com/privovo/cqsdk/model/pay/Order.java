/*
 * Declares Order as an empty class with no fields or methods.
 */
package com.privovo.cqsdk.model.pay;

public class Order {
}
