/*
 * Each constant carries a fixed number instead of relying on ordinal(), so reordering the
 * constants keeps the values the native library receives.
 */
package br.com.alvonia.ppcomp.enums;

/**
 * The pinpad's display languages, each with the number the native library takes.
 */
public enum LANGUAGE {
    PORTUGUESE(0),
    ENGLISH(1),
    SPANISH(2);

    private final int value;

    LANGUAGE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
