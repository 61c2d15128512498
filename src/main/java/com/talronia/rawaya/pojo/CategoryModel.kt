/*
 * Immutable category record with string-typed fields, forming a tree through subCats.
 */
package com.talronia.rawaya.pojo

data class CategoryModel(
    val categoryId: String,
    val categoryParentId: String,
    val categoryName: String,
    val categoryImage: String,
    val categoryDescription: String,
    val hexaColor: String,
    val placeTypeId: String,
    val productsCount: String,
    val redirectCatId: String,
    val redirectCatName: String,
    val redirectCatHexaColor: String,
    val redirectCatMessage: String,
    val activatePickup: String,
    val subCats: List<CategoryModel>,
    val thumbnail: String

)
