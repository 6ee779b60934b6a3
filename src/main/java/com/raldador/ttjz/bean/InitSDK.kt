/*
 * Declares an empty class with no fields, constructor arguments or behavior.
 */
package com.raldador.ttjz.bean

class InitSDK
