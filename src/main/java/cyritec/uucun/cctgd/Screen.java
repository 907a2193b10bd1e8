/*
 * Declares an empty public class with no fields or methods.
 */
package cyritec.uucun.cctgd;

public class Screen {
}
