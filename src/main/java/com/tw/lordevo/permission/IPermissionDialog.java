/*
 * Callback that receives the PermissonDialog whose button was clicked.
 */
package com.tw.lordevo.permission;

public interface IPermissionDialog {
     void  callBack(PermissonDialog dialog);
}
