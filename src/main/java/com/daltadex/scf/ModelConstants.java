package com.daltadex.scf;

import java.util.Collections;
import java.util.List;

/**
 * Constants shared by the commonhead models.
 */
public class ModelConstants {
    /**
     * The list is immutable and shared; adding to it throws UnsupportedOperationException.
     */
    @SuppressWarnings("rawtypes")
    public static final List EMPTY_LIST = Collections.EMPTY_LIST;
}
