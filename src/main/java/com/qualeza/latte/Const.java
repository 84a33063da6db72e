/*
 * Holds one public string constant naming a loopback base address.
 */
package com.qualeza.latte;

public class Const {
   public static final String MOCK_PORTAL = "http://127.0.0.1/";

}
