/*
 * Declares BaseActivity as an empty class with no members or supertype.
 */
package com.dorvorix.library.activities;

public class BaseActivity {}
