package com.raldador.ttjz.bean

/**
 * Declares an empty class with no properties, parameters or methods.
 */
class PreloadADBean
