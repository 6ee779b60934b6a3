/*
 * Declares an empty class with no fields or methods.
 */
package com.raldador.ttjz.bean

class TransferData {

}
