package fh

/** Extra settings an app may give the upgrade check (none by default). */
interface ExtraConfig
