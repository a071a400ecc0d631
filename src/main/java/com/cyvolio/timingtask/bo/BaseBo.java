/*
 * Local base type for this module's business objects; it adds nothing to its parent.
 */
package com.cyvolio.timingtask.bo;

public class BaseBo extends com.cyvolio.common.bo.BaseBo {

}
