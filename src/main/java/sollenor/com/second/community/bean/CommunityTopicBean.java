/*
 * Holds a topic's id, thumb and title; TopicListDialog shows the title after a leading #.
 */
package sollenor.com.second.community.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class CommunityTopicBean {

    private int id;
    private String thumb;
    private String title;
}
