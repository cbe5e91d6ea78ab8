package com.cisco.jabber.jcf;

/**
 * the jcf initialization Helper
 */
public final class JcfJniHelper {
    /**
     * Initializes the JCF
     */
    public static native void initialise();

}
