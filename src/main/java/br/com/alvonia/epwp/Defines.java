/*
 * Declares an empty interface with no constants or methods.
 */
package br.com.alvonia.epwp;

public interface Defines {
}
