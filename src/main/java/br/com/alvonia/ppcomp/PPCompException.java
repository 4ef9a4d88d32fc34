/*
 * A checked exception with no message or fields of its own, declared by PP_SetGPinTout.
 */
package br.com.alvonia.ppcomp;

public class PPCompException extends Exception {
}
