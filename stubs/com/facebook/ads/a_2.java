/*
 * Stand-in for the Facebook Audience Network ad type, under the name the project's code calls.
 */
package com.facebook.ads;

public interface a_2 {
}
