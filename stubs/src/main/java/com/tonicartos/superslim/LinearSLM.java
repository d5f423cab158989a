// Stand-in for SuperSLiM's linear section manager: only its id, which items name to choose it.
package com.tonicartos.superslim;

public class LinearSLM {
    public static final String ID = "linear";
}
