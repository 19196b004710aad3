/*
 * Declares no callbacks of its own, so implementers get only what BaseView declares.
 */
package com.example.sunng.mzxf.view

interface PartyHistoryEducationView : BaseView {
}
