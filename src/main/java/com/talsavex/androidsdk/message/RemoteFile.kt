/*
 * Read-only description of a remote file, covering its name, byte size, type, url and the
 * conversation, message and content index it belongs to. It also carries an optional thumbnail
 * whose width and height are always present.
 */
package com.talsavex.androidsdk.message

/**
 * A file in a chat post.
 */

interface RemoteFile {

    public val displayName: String?
    
    public val size: Long
    
    public val mimeType: String?
   
    public val thumbnail: Thumbnail?
   
    public val url: String?
   
    public val conversationId: String?
   
    public val messageId: String?
   
    public val contentIndex: Int?

    public interface Thumbnail {
        public val width: Int
     
        public val height: Int
      
        public val mimeType: String?
     
        public val url: String?
    }
}
