package db

/** What the page's file chooser parameters are (their members are FileChooserParams'). */
interface ChooserBase
