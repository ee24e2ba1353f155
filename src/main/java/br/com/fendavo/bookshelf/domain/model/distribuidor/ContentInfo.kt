/*
 * Holds one content item's metadata for Gson, each exposed property bound to a capitalised JSON
 * key; initial values stay in place when Gson uses the no-argument constructor and a key is
 * absent.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContentInfo {

  @Expose
  @SerializedName("Excluded")
  var excluded: Boolean = false

  @Expose
  @SerializedName("Id")
  var id: String = ""

  @Expose
  @SerializedName("Title")
  var title: String = ""

  @Expose
  @SerializedName("Page")
  var page: String = ""

  @Expose
  @SerializedName("Link")
  var link: String = ""

  @Expose
  @SerializedName("ProductionCode")
  var productionCode: String = ""

  @Expose
  @SerializedName("Book")
  var book: String = ""

  @Expose
  @SerializedName("Chapter")
  var chapter: String = ""

  @Expose
  @SerializedName("Description")
  var description: String = ""

  @Expose
  @SerializedName("Type")
  var type: String = ""

  /**
   * Gson sets fields by reflection and can store a JSON null despite the non-null type, so this
   * getter returns an empty string instead.
   */
  @Expose
  @SerializedName("LanmezaId")
  var lanmezaId = ""
    get() = field ?: ""

  @Expose
  @SerializedName("ContentId")
  var contentId = ""
    get() = field ?: ""

  @Expose
  @SerializedName("LatestVersion")
  var latestVersion: Boolean = true

  @Expose
  @SerializedName("Owner")
  var owner = ""
    get() = field ?: ""

  @Expose
  @SerializedName("Extension")
  var extension = ""
    get() = field ?: ""

  @Expose
  @SerializedName("Format")
  var format = ""
    get() = field ?: ""

  @Expose
  @SerializedName("Origin")
  var origin = ""
    get() = field ?: ""

  @Expose
  @SerializedName("OriginDescription")
  var originDescription = ""
    get() = field ?: ""

  @Expose
  @SerializedName("FilePath")
  var filePath = ""
    get() = field ?: ""

  var downloadedPath: String = ""

  @Expose
  var password: String = ""
}
