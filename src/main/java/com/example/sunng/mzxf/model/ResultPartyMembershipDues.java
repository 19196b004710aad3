/*
 * Declares an empty model class with no fields or methods.
 */
package com.example.sunng.mzxf.model;

public class ResultPartyMembershipDues {
}
