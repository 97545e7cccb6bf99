/* Stand-in for the speedometer library's mark style (see Speedometer). */
package com.github.anastr.speedviewlib.components;

public enum Style {
    ROUND, BUTT
}
