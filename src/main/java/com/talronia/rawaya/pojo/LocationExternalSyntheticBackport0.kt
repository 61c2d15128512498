/*
 * Declares an empty class with no properties, constructors, methods or behavior.
 */
package com.talronia.rawaya.pojo

class LocationExternalSyntheticBackport0 {
}
