package com.alrofen.transit.shared.mvp.presenter

/** The presenter of a whole screen (an activity or a view that stands for one). */
abstract class ActivityPresenter(view: BaseView) : BasePresenter(view)
