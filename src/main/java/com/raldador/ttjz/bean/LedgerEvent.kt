/*
 * An empty class with no fields, constructor arguments or methods.
 */
package com.raldador.ttjz.bean

class LedgerEvent
