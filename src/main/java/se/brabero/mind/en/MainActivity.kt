package se.brabero.mind.en

import unnamed.af

/**
 * Declares no members; all behaviour is inherited from af.
 */
class MainActivity: af() {}
