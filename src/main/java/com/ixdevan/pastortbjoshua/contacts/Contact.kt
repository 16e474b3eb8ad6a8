/*
 * Plain holder for one contact; Gson fills it by matching these property names to the keys of each
 * JSON object.
 */
package com.ixdevan.pastortbjoshua.contacts

class Contact(val id: String,
                     val contact_value: String,
                     val pastor_id: String,
                     val contact_category_id: String,
                     val datetime: String,
                     val contacts_category_title: String,
                     val contacts_category_image: String)
