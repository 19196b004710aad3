/*
 * Binds a PartyHistoryEducationView to BasePresenter and adds no members of its own.
 */
package com.example.sunng.mzxf.presenter

import com.example.sunng.mzxf.view.PartyHistoryEducationView

class PartyHistoryEducationPresenter(view: PartyHistoryEducationView) : BasePresenter<PartyHistoryEducationView>(view)
