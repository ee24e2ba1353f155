package net.lanmeza.android.domain.myactivities.model.answers

/**
 * One line of an activity's answer key; the label is HTML (e.g. "<b>1.</b> text" or "a)").
 */
class Answer(val label: String)
