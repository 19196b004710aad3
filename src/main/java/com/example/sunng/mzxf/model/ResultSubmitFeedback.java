/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.example.sunng.mzxf.model;

public class ResultSubmitFeedback {

}
