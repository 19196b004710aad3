/*
 * Declares an empty result type with no fields or methods.
 */
package com.example.sunng.mzxf.model;

public class ResultInOutCheck {

}
