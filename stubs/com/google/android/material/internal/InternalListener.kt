package com.google.android.material.internal

/** Stand-in for a Material internal listener that CallbackAdapter implements; the code calls none of its members. */
interface InternalListener
