/*
 * Stand-in for the Facebook Audience Network error type, under the name the project's code calls.
 */
package com.facebook.ads;

public class h {
}
