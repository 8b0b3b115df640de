package qj0

/**
 * The uj0 annotation needs its package because this interface shares its simple name.
 */
@SinceKotlin("1.3")
@hundredsixtyninexymaon_2
@uj0.hundredsixtynineeurcnd_2
interface hundredsixtynineeurcnd_2 : hundredsixtyninepeuprxs_2
