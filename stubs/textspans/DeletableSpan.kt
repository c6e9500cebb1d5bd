package textspans

/** Stand-in for emoji2's EmojiSpan (emoji2 is not a dependency): a span deleted as a whole. */
open class DeletableSpan
