/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.example.wonderlaaudit;

public final class WonderlaApp_ComponentTreeDeps {
}
