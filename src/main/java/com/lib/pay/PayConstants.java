/*
 * An empty holder class: the private constructor blocks instances and the final modifier blocks
 * subclasses.
 */
package com.lib.pay;

public final class PayConstants {
    private PayConstants() {
    }
}
