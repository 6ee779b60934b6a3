/*
 * Declares an empty class that has no fields and no behaviour.
 */
package com.raldador.ttjz.ui.member.event

class MemberPageRefresh
