package app.analyze.quadrants
