/*
 * Builds a property descriptor from an accessor getter, an optional setter and an existing
 * property.
 */
package reflect.descriptors

import descriptors.CallableMember
import descriptors.FunctionDescriptor
import descriptors.PropertyDescriptor
import descriptors.Result
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2

/**
 * Modality, visibility and source come from the getter, the name comes from overriddenProperty,
 * and whether a setter exists is passed as a flag.
 */
class PropertyAccessorsDescriptor(
    ownerDescriptor: Result,
    private val getterMethod: FunctionDescriptor,
    private val setterMethod: FunctionDescriptor?,
    private val overriddenProperty: PropertyDescriptor
) : PropertyDescriptorBase(
    ownerDescriptor,
    g_2.k.b(),
    getterMethod.getModality(),
    getterMethod.getVisibility(),
    setterMethod != null,
    overriddenProperty.getName(),
    getterMethod.getSource(),
    null,
    CallableMember.Kind.DECLARATION,
    false,
    null
)
