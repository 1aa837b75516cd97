/*
 * Stand-in for the Facebook Audience Network ad service, which cannot run here: only the members this app calls.
 * No ad ever loads and nothing goes on the network.
 */
package com.facebook.ads;

public class AdError {
    public String getErrorMessage() {
        return null;
    }
}
