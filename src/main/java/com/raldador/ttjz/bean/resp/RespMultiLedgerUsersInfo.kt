/*
 * Wraps a nullable, mutable list of Visitor records in a data class.
 */
package com.raldador.ttjz.bean.resp

import com.raldador.ttjz.bean.Visitor

import java.util.ArrayList

data class RespMultiLedgerUsersInfo(var users: ArrayList<Visitor>?)
