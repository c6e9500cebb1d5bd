package store

/** Stand-in for the value holder that CompatWrapper's kind 10 keeps (its library role is unknown; nothing reads it). */
class ValueStore
