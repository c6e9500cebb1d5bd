package com.google.android.material.button

/** Stand-in for a Material button listener that CallbackAdapter implements; the code calls none of its members. */
interface ButtonListener
